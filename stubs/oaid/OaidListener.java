/* Stand-in for the OAID (device advertising id) SDK: the listener its request answers. */
package oaid;

public interface OaidListener {
    void onOaidError(Exception e);

    void onOaidReceived(String oaid);
}
