package d;

/**
 * Cancelable operation started with a callback f. a_2 makes one from an a0.
 */
public interface e_2 extends Cloneable {

    void j(f responseCallback);


    void cancel();

    boolean isCanceled();

    interface a_2 {

        e_2 a(a0 request);

    }

}
