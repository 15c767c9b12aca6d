/*
 * Checks the plugin through its /iskin command, its handling of joins, teleports and respawns, and
 * its YAML files. Each test starts the server on its own temporary plugins folder, runs scripted
 * lines and asserts on skins, capes, chat messages or file contents. The last test stops and
 * starts again to check that what was written at stop is read back.
 */
package me.syletra.iskin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import org.junit.Test;

public class iSkinTest extends ServerTest {

    private static final String DEFAULT = "http://s3.amazonaws.com/MinecraftSkins/";

    @Test
    public void startWritesTheFilesAndTheCommandReachesItsExecutor() throws Exception {
        start();
        assertTrue(dataFile("config.yml").isFile());
        assertTrue(dataFile("Skins.yml").isFile());
        assertTrue(dataFile("Capes.yml").isFile());
        run("join alice op", "alice /iskin help");
        assertTrue(messages("alice").contains("Page 1 of 3"));
    }

    @Test
    public void helpShowsThreePagesAndAWrongPageGetsTheUsage() throws Exception {
        start();
        run("join alice op", "alice /iskin help 2", "alice /iskin help 3");
        assertTrue(messages("alice").contains("Page 2 of 3"));
        assertTrue(messages("alice").contains("Page 3 of 3"));
        run("alice /iskin help 4");
        // messages() prints the whole list as [a, b, ...], so the closing bracket makes this the
        // last message, ending in the gray colour code and the usage hint.
        assertTrue(messages("alice").endsWith("Did you mean: \u00A77/help <page>, /iskin help [1|2|3]]"));
        run("join bob", "bob /iskin help");
        // bob has no permissions and gets only the usage line: the executor refused, and the
        // command's usage was sent back in its place.
        assertEquals("[/iskin help [1|2|3]]", messages("bob"));
    }

    @Test
    public void setSelfTakesAPngUrlOrAMinecraftName() throws Exception {
        start();
        run("join alice op", "alice /iskin setself http://skins.example/a.png");
        assertEquals("http://skins.example/a.png", player("alice").getSkin());
        run("alice /iskin setself http://skins.example/a.jpg");
        // A .jpg URL is refused with a message, and the previous skin is kept.
        assertTrue(messages("alice").contains("Invalid URL"));
        assertEquals("http://skins.example/a.png", player("alice").getSkin());
        // "minecraft <name>" in place of a URL sets the DEFAULT-prefixed skin of that name.
        run("alice /iskin setself minecraft Notch");
        assertEquals(DEFAULT + "Notch.png", player("alice").getSkin());
    }

    @Test
    public void setPlayerSetsTheSkinOfAnOnlinePlayerOnly() throws Exception {
        start();
        run("join alice op", "join bob", "alice /iskin setplayer bob http://skins.example/b.png");
        assertEquals("http://skins.example/b.png", player("bob").getSkin());
        run("alice /iskin setplayer bob minecraft jeb_");
        assertEquals(DEFAULT + "jeb_.png", player("bob").getSkin());
        // Bob and BOB reach the same online player bob, so the target name is matched without
        // regard to case.
        run("alice /iskin setplayer Bob http://skins.example/b.png");
        assertEquals("http://skins.example/b.png", player("bob").getSkin());
        run("alice /iskin setplayer BOB minecraft Notch");
        assertEquals(DEFAULT + "Notch.png", player("bob").getSkin());
        run("alice /iskin setplayer carl http://skins.example/c.png");
        assertTrue(messages("alice").contains("Invalid Player!"));
    }

    @Test
    public void setGroupSetsTheSkinOfEveryMemberButNotOfAnOp() throws Exception {
        start();
        run("join alice op", "join vic iskin.group.vip", "join bob",
                "alice /iskin setgroup vip http://skins.example/vip.png");
        assertEquals("http://skins.example/vip.png", player("vic").getSkin());
        // alice is op and so passes the iskin.group.vip check too, but she keeps her default skin,
        // as does bob, who lacks that permission.
        assertEquals(DEFAULT + "alice.png", player("alice").getSkin());
        assertEquals(DEFAULT + "bob.png", player("bob").getSkin());
        run("alice /iskin setgroup vip minecraft Dinnerbone");
        assertEquals(DEFAULT + "Dinnerbone.png", player("vic").getSkin());
    }

    @Test
    public void firstJoinTakesTheConfiguredSkinAndCapeAndTeleportAndRespawnApplyThemAgain() throws Exception {
        dataFile("").mkdirs();
        // First-Join with Use-Default-Skin false makes a first join take Skin-URL and Cape-URL.
        // config.yml must be written before start() to be read.
        Files.write(dataFile("config.yml").toPath(), ("First-Join:\n  Use-Default-Skin: false\n"
                + "  Skin-URL: http://skins.example/new.png\n  Cape-URL: http://capes.example/new.png\n").getBytes());
        start();
        run("join bob");
        assertEquals("http://skins.example/new.png", player("bob").getSkin());
        assertEquals("http://capes.example/new.png", player("bob").getCape());
        // Clearing the skin and cape on the player object lets the next assertions show that the
        // teleport puts them back.
        player("bob").setSkin(null);
        player("bob").setCape(null);
        run("teleport bob");
        assertEquals("http://skins.example/new.png", player("bob").getSkin());
        assertEquals("http://capes.example/new.png", player("bob").getCape());
        player("bob").setSkin(null);
        // After a respawn only the skin is checked.
        run("respawn bob");
        assertEquals("http://skins.example/new.png", player("bob").getSkin());
    }

    @Test
    public void skinsAndCapesAreKeptAcrossARestartAndAppliedOnJoin() throws Exception {
        start();
        run("join alice op", "join bob", "alice /iskin setself http://skins.example/a.png",
                "alice /iskin setgroup vip http://skins.example/vip.png",
                "key alice L", "click alice Capes", "click alice Set-Group", "type alice 1 http://capes.example/vip.png",
                "type alice 2 vip", "click alice Search", "click alice Select", "stop");
        // The stop wrote the group skin to Skins.yml under the group name.
        assertTrue(new String(Files.readAllBytes(dataFile("Skins.yml").toPath())).contains("vip: http://skins.example/vip.png"));
        start();
        run("join alice op", "join vic iskin.group.vip", "join bob");
        assertEquals("http://skins.example/a.png", player("alice").getSkin());
        assertEquals("http://skins.example/vip.png", player("vic").getSkin());
        assertEquals("http://capes.example/vip.png", player("vic").getCape());
        // bob never had a skin or cape set, so he gets the default skin and no cape.
        assertEquals(DEFAULT + "bob.png", player("bob").getSkin());
        assertNull(player("bob").getCape());
    }
}
