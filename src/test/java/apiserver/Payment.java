package apiserver;

/**
 * Test fixture: the payment service confirms the payment of one order, as the payer's finished payment page
 * would (its stand-in never confirms one, so no paid ticket can be bought through the app here otherwise).
 */
public class Payment {
    public static void confirm(String order) {
        synchronized (ApiServer.LOCK) {
            Tickets.payments.add(order);
        }
    }
}
