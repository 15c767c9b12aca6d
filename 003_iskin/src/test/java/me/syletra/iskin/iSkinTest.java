package me.syletra.iskin;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class iSkinTest extends ServerTest {

    @Test
    public void startWritesTheFilesAndTheCommandReachesItsExecutor() throws Exception {
        start();
        assertTrue(dataFile("config.yml").isFile());
        assertTrue(dataFile("Skins.yml").isFile());
        assertTrue(dataFile("Capes.yml").isFile());
        run("join alice op", "alice /iskin help");
        assertTrue(player("alice").getMessages().toString().contains("Page 1 of 3"));
    }
}
