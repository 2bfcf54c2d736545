/*
 * Asserts nothing: it passes whenever setup completes, and only prints the last address
 * MainActivity gave loadUrl.
 */
package com.dordera.adem;

import org.junit.Test;

/** The app's start under Robolectric, its host here: launches MainActivity and prints the address it opened. */
public class LaunchApp extends AppTest {

    @Test
    public void start() {
        launch();
        System.out.println("MainActivity opened " + loaded());
    }
}
