/*
 * Adapts a Retrofit callback whose body is a BaseResponse so subclasses receive results through
 * onSuccess and failures are handled in one place. A Lifecycle observer sets the destroyed flag on
 * ON_DESTROY, and both Retrofit entry points then drop their result. onResponse sends a non-2xx
 * HTTP reply, a null body, or a body that fails isSuccess(false) to onFailure. onFailure calls
 * onSuccess(null), logs, and passes the error to handleError, which may force a logout, defer to
 * interceptError, or show a toast.
 */
package app.http;

import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ToastUtils;
import com.bridavo.doctor.base.BaseResponse;
import com.bridavo.doctor.http.ApiException;

import com.blankj.utilcode.util.LogUtils;

import app.core.AppHelper;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ApiCallback<T> implements Callback<BaseResponse<T>> {
    /**
     * Set when the lifecycle is already destroyed at construction or later reaches ON_DESTROY. It
     * is never set when the lifecycle is null, so such callbacks always deliver.
     */
    public boolean destroyed;

    public ApiCallback(Lifecycle lifecycle) {
        if (lifecycle == null) {
            return;
        }
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            this.destroyed = true;
        } else {
            // The lambda holds this callback, so the lifecycle keeps it reachable until it is
            // removed.
            lifecycle.addObserver((LifecycleEventObserver) (owner, event) -> onLifecycleEvent(owner, event));
        }
    }

    /**
     * Returns true when the subclass handles the error itself and no toast should be shown.
     */
    public boolean interceptError(Throwable error) {
        return false;
    }

    /**
     * An ApiException with status 1005, or whose msg equals the fixed string, forces logout even
     * if interceptError would return true. Status 1001 also forces logout, with a different
     * message. Any other error goes to interceptError first and produces a toast only if that
     * returns false.
     */
    public final void handleError(Throwable error)  {
        if (error instanceof ApiException) {
            ApiException apiException = (ApiException) error;
            if (apiException.status != 1005 && !"TOKEN过期".equals(apiException.msg)) {
                if (apiException.status == 1001) {
                    AppHelper.forceLogout("您的账号已在其他设备登录");
                    return;
                } else if (interceptError(error)) {
                    return;
                } else {
                    ToastUtils.showShort(apiException.msg);
                    return;
                }
            }
            AppHelper.forceLogout("登录已失效，请重新登录");
        } else if (interceptError(error)) {
        } else {
            // Only the exact IOException messages "timeout" and "NetworkBroken" get their own
            // toast; any other IOException gets the generic retry toast.
            if (error instanceof IOException) {
                String message = ((IOException) error).getMessage();
                if ("timeout".equals(message)) {
                    ToastUtils.showShort("网络请求超时,请稍后重试");
                } else if ("NetworkBroken".equals(message)) {
                    ToastUtils.showShort("网络已断开,请检查网络设置");
                } else {
                    ToastUtils.showShort("加载失败,请重试");
                }
                return;
            }
            ToastUtils.showShort(error.getLocalizedMessage());
        }
    }

    private void onLifecycleEvent(LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            this.destroyed = true;
        }
    }

    @Override // retrofit2.Callback
    public void onFailure(Call<BaseResponse<T>> call, Throwable error) {
        if (this.destroyed) {
            return;
        }
        // Subclasses get onSuccess(null) on every delivered failure, before the error toast or
        // logout, so onSuccess must treat null as the failure case.
        onSuccess(null);
        LogUtils.a("请求失败", error.getMessage());
        handleError(error);
    }

    public abstract void onSuccess(BaseResponse<T> baseResponse);

    @Override // retrofit2.Callback
    public void onResponse(Call<BaseResponse<T>> call,
                           Response<BaseResponse<T>> response) {
        if (this.destroyed) {
            return;
        }
        if (!response.isSuccessful()) {
            // For example, a 404 reply with message "Not Found" becomes a plain Throwable "HTTP
            // 404 Not Found". It is neither an ApiException nor an IOException, so it is toasted
            // as is unless interceptError claims it.
            onFailure(call, new Throwable(String.format("HTTP %s %s", response.code(), response.message())));
            return;
        }
        BaseResponse<T> body = response.body();
        if (body == null) {
            onFailure(call, new Throwable("返回数据格式有误"));
            return;
        }
        if (!body.isSuccess(false)) {
            // Wraps the body's error code, msg and data so handleError can route on status.
            onFailure(call, new ApiException(body.getErrorCode(), body.getMsg(), body.getData()));
            return;
        }
        onSuccess(body);
    }

}
