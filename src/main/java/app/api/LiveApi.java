/*
 * Declares an application class that adds nothing to BaseApplication.
 */
package app.api;

import app.base2.BaseApplication;

public class LiveApi extends BaseApplication {

}
