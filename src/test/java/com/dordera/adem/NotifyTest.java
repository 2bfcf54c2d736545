/*
 * Runs login and registration against a local NotifyServer, whose tokens map holds what each phone
 * registered. Positive checks use await, while checks that nothing was sent sleep a fixed 200 ms
 * first.
 */
package com.dordera.adem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import d.j.b.n.d.j.t;
import portal.NotifyServer;

public class NotifyTest extends AppTest {
    final NotifyServer server = new NotifyServer();

    /**
     * Declared because the server field's initializer can throw a checked exception, which Java
     * requires every constructor to declare.
     */
    public NotifyTest() throws Exception {
    }

    @After
    public void stop() {
        server.stop();
    }

    MainActivity launchAgainst(NotifyServer portal) {
        // notifyUrl is set after launch, so these tests expect it to be read when the login link
        // is followed.
        launch().notifyUrl = portal.url();
        return activity;
    }

    String regId() {
        return prefs("ah_firebase").getString("regId", null);
    }

    /**
     * The first registration arrives with an empty token while regId gets stored, so it went out
     * before the token; after logout and a second login, the stored regId itself reaches the
     * server.
     */
    @Test
    public void loginKeepsTheUserAndRegistersThePhonesToken() throws Exception {
        launchAgainst(server);
        follow("https://127.0.0.1/dashboard/land.php?id=42&phone=555");
        assertEquals("42", prefs("logonStatus").getString("userId", null));
        assertEquals("555", prefs("logonStatus").getString("phoneNum", null));
        await(() -> "".equals(server.tokens.get("555")) && regId() != null);

        follow("https://127.0.0.1/dashboard/logout2.php");
        follow("https://127.0.0.1/dashboard/land.php?id=42&phone=555");
        await(() -> regId().equals(server.tokens.get("555")));
        await(() -> logged(MainActivity.logTag, "Notify response : saved"));
    }

    @Test
    public void loginOnAnotherHostOrWithoutPhoneKeepsAndSendsNothing() throws Exception {
        launchAgainst(server);
        follow("https://learning.example/dashboard/land.php?id=42&phone=555");
        follow("http://127.0.0.1/dashboard/land.php?id=42&phone=555");
        follow("https://127.0.0.1/dashboard/land.php?id=42");
        assertEquals("", prefs("logonStatus").getString("userId", ""));
        Thread.sleep(200);
        assertTrue(server.tokens.isEmpty());
    }

    @Test
    public void unreachablePortalIsLoggedAsAFailure() throws Exception {
        server.stop();
        launchAgainst(server);
        follow("https://127.0.0.1/dashboard/land.php?id=42&phone=555");
        await(() -> logged(MainActivity.logTag, "Notify error") && logged(t.TAG, "Recorded exception"));
    }

    @Test
    public void tokenArrivingAfterTheActivityStoppedIsDropped() throws Exception {
        launchAgainst(server);
        follow("https://127.0.0.1/dashboard/land.php?id=42&phone=555");
        controller.pause().stop();
        // The registration still goes out after the stop; the sleep and one await that idles the
        // looper once give a late token time to arrive, and regId must stay unset.
        await(() -> server.tokens.containsKey("555"));
        Thread.sleep(200);
        await(() -> true);
        assertNull(regId());
    }
}
