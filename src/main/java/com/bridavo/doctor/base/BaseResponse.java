/*
 * Generic JSON envelope for server replies, read by Jackson with unknown properties skipped. The
 * server may signal the outcome through status, statusCode or code, so isSuccess accepts any of
 * them and getErrorCode picks the first non-zero one. data holds the typed payload, and total,
 * currentPage and pageSize drive paging.
 */
package com.bridavo.doctor.base;

import com.blankj.utilcode.util.ToastUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import app.core.ui.JsonResponseParser;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseResponse<T> extends PageInfo {

    private int code;

    private int status;
    private int statusCode;
    private String msg;

    private T data;
    private int total;
    private int currentPage;
    private int pageSize;

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * 获取错误码：依次取 statusCode、code，均为 0 时返回 status
     *
     * @return 错误码
     */
    public int getErrorCode() {
        // Example: statusCode 0, code 40001 and status 500 return 40001; if all three are zero the
        // result is 0.
        if (statusCode != 0) {
            return statusCode;
        } else if (code != 0) {
            return code;
        }
        return status;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    @Override
    public int getTotal() {
        return total;
    }

    @Override
    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public boolean hasNextPage() {
        // Example: total 25 with pageSize 10 gives true on page 2 (25 > 20) and false on page 3
        // (25 is not > 30).
        return total > currentPage * pageSize;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public boolean isSuccess() {
        return isSuccess(true);
    }

    public boolean isSuccess(boolean errorShow) {
        boolean status200 = status == 200;
        boolean statusCode200 = statusCode == 200;
        boolean code20000 = code == 20000;
        // Success when status or statusCode is 200 or code is 20000; on failure with errorShow
        // set, msg is shown as a short toast.
        if (!(status200 | statusCode200 | code20000) && errorShow) {
            ToastUtils.showShort(msg);
        }
        return status200|statusCode200|code20000;
    }

    public boolean parserSuc(String response) {
        // Parses the raw reply with data typed as String and returns false when parsing yields
        // null; a failed reply also shows the toast.
        JsonResponseParser parser = new JsonResponseParser();
        BaseResponse<String> result = parser.parse(response, String.class);
        return result != null && result.isSuccess();
    }
}
