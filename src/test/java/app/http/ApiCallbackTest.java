/*
 * Tests how ApiCallback turns a failed request into a toast, sometimes with a jump to the login
 * screen. It also tests which codes BaseResponse counts as success, and that ObservableData
 * delivers each value only once. Each test first calls TestSupport.backend(), so static state and
 * the seeded backend start fresh. The first test goes end to end, making a real view model request
 * after the backend has expired the token. The others call handleError and the BaseResponse checks
 * directly.
 */
package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bridavo.doctor.TestSupport;
import com.bridavo.doctor.base.BaseResponse;
import com.bridavo.doctor.http.ApiException;
import com.bridavo.doctor.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import app.core.AppHelper;
import app.network.ObservableData;
import app.viewmodel.DoctorInfoViewModel;
import stub.backend.BackendStandIn;

/** The error routing every request rests on, the success rule of the envelope, and the one-shot data. */
@RunWith(RobolectricTestRunner.class)
public class ApiCallbackTest {

    @Before
    public void setUp() {
        // Clears the static state Robolectric keeps between tests and reseeds the backend, so each
        // test starts signed out.
        TestSupport.backend();
    }

    @Test
    public void expiredTokenForcesLogoutWithMessage() {
        TestSupport.signIn();
        // Signing in stores a token, and expiring it on the backend makes the next authenticated
        // request fail, which is the path that must end in a forced logout.
        BackendStandIn.expireTokens();
        new DoctorInfoViewModel().getDoctorInfo(AppHelper.getDoctorId());
        // awaitStarted pumps the main looper until the reply, handled off OkHttp's thread, has led
        // to LoginActivity being started.
        assertEquals(LoginActivity.class.getName(), TestSupport.awaitStarted().getComponent().getClassName());
        assertEquals("登录已失效，请重新登录", TestSupport.latestToast());
        // The forced logout also clears the stored token.
        assertTrue(AppHelper.getToken().isEmpty());
    }

    @Test
    public void errorsAreRoutedByKind() {
        // The flag is held in an array because the anonymous class can only capture effectively
        // final locals. Flipping it later shows that interceptError returning true suppresses the
        // default toast.
        boolean[] intercept = {false};
        ApiCallback<Object> callback = new ApiCallback<Object>(null) {
            @Override
            public void onSuccess(BaseResponse<Object> baseResponse) {
            }

            @Override
            public boolean interceptError(Throwable error) {
                return intercept[0];
            }
        };
        // handleError runs synchronously here, so nextStarted can read the LoginActivity start
        // without waiting; code 1001 gets its own toast plus that start.
        callback.handleError(new ApiException(1001, "x", null));
        assertEquals("您的账号已在其他设备登录", TestSupport.latestToast());
        assertEquals(LoginActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
        // With code 500 the message decides the route: the token-expired text gets the logout
        // toast, and any other message is shown as the server sent it.
        callback.handleError(new ApiException(500, "TOKEN过期", null));
        assertEquals("登录已失效，请重新登录", TestSupport.latestToast());
        callback.handleError(new ApiException(500, "库存不足", null));
        assertEquals("库存不足", TestSupport.latestToast());
        // IOExceptions are routed by message too: "timeout" gets the timeout toast, and anything
        // else gets the generic load-failure toast.
        callback.handleError(new IOException("timeout"));
        assertEquals("网络请求超时,请稍后重试", TestSupport.latestToast());
        callback.handleError(new IOException("reset"));
        assertEquals("加载失败,请重试", TestSupport.latestToast());
        intercept[0] = true;
        // With interception on, no new toast appears, so latestToast still returns the one left by
        // the previous IOException.
        callback.handleError(new ApiException(500, "handled", null));
        assertEquals("加载失败,请重试", TestSupport.latestToast());
    }

    @Test
    public void successIsAnyOfTheThreeCodes() {
        BaseResponse<Object> response = new BaseResponse<>();
        // A fresh response with no code fields set is not a success.
        assertFalse(response.isSuccess(false));
        // Code 20000 alone is enough for success. Later, statusCode 200 alone is enough too, while
        // status 500 with neither of those set fails.
        response.setCode(20000);
        assertTrue(response.isSuccess());
        // The successful check shows no toast, so none exists yet in this test.
        assertEquals(null, TestSupport.latestToast());
        response.setCode(40001);
        response.setStatusCode(200);
        assertTrue(response.isSuccess(false));
        response.setStatusCode(0);
        response.setStatus(500);
        assertFalse(response.isSuccess(false));
        // After the failure, getErrorCode reports the code field, 40001, not the status 500.
        assertEquals(40001, response.getErrorCode());
    }

    @Test
    public void observableDataDeliversEachValueOnce() {
        // An opened LoginActivity serves as the lifecycle owner the observers are tied to.
        LoginActivity owner = TestSupport.openLogin();
        ObservableData<String> data = new ObservableData<>();
        StringBuilder seen = new StringBuilder();
        // The value is set before anyone observes, yet the first observer still receives it. The
        // second registration gets nothing for the same value, so "a" appears once.
        data.setValue("a");
        data.observe(owner, seen::append);
        data.observe(owner, seen::append);
        assertEquals("a", seen.toString());
        // A new value is delivered once, not once per registration, so exactly one "b" is
        // appended.
        data.setValue("b");
        assertEquals("ab", seen.toString());
    }
}
