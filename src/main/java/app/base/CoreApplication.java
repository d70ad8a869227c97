/*
 * Subclass of BaseApplication that adds nothing of its own.
 */
package app.base;

import app.base2.BaseApplication;

public class CoreApplication extends BaseApplication {

}
