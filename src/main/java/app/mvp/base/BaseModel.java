package app.mvp.base;

import app.mvp.contract.MvpContract;

/**
 * Adds nothing itself. Subclasses must implement both createService overloads.
 */
public abstract class BaseModel<T> implements MvpContract.DataSource<T> {

}
