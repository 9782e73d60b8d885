package d;

import okhttp3.Callback;
import okhttp3.Request;

/**
 * Cancelable operation started with a Callback. a_2 makes one from a Request.
 */
public interface e_2 extends Cloneable {

    void j(Callback responseCallback);


    void cancel();

    boolean isCanceled();

    interface a_2 {

        e_2 a(Request request);

    }

}
