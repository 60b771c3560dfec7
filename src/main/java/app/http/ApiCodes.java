/*
 * Holds shared integer response codes as mutable static fields.
 */
package app.http;

public class ApiCodes {

    public static int SUCCESS_CODE = 200;

    public static int LOGIN_INVALID_CODE = 1015;

}
