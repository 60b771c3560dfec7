package app.core.ui;

/**
 * An event posted through EventBus: a code saying what happened, with optional data.
 */
public class BusEvent {
    private final int code;
    private Object data;

    public BusEvent(int code) {
        this.code = code;
    }

    public BusEvent(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
