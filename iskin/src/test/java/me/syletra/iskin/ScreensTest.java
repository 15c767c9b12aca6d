/*
 * Drives the plugin's screens as a player would: each scripted line presses a key, clicks a button
 * by its label or types into a numbered text field. The test then reads back a skin, a cape or the
 * open popup's widgets. With iskin.gui.menu or op, key L opens a main menu whose Skins and Capes
 * screens set values for oneself, a named player or a group. The gui.setself, gui.setplayer,
 * gui.search and gui.setgroup permissions instead let J, K and L open single set screens.
 */
package me.syletra.iskin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ScreensTest extends ServerTest {

    /**
     * This is the skin expected when a Minecraft name is chosen instead of a URL: this prefix plus
     * the name and .png, so Notch gives DEFAULT + "Notch.png".
     */
    private static final String DEFAULT = "http://s3.amazonaws.com/MinecraftSkins/";

    @Test
    public void mainMenuSkinScreensSetOwnPlayerAndGroupSkins() throws Exception {
        start();
        run("join alice iskin.gui.menu iskin.setself", "key alice L", "click alice Skins", "click alice Set-Self",
                "type alice 1 http://skins.example/a.png", "click alice Search", "click alice Select");
        assertEquals("http://skins.example/a.png", player("alice").getSkin());
        run("click alice Clear");
        // After Clear the screen stays open and its text field is empty.
        assertTrue(screen("alice").contains("text field ''"));
        run("join bob", "join paul iskin.gui.menu iskin.setplayer", "key paul L", "click paul Skins",
                "click paul Set-Player", "type paul 1 Notch", "type paul 2 bob", "click paul Search", "click paul Select");
        // Field 1 held a Minecraft name rather than a URL, so bob gets that name's default skin;
        // field 2 names the target player.
        assertEquals(DEFAULT + "Notch.png", player("bob").getSkin());
        // The target is typed as Bob and still reaches bob, so the player lookup ignores case.
        run("type paul 1 jeb_", "type paul 2 Bob", "click paul Search", "click paul Select");
        assertEquals(DEFAULT + "jeb_.png", player("bob").getSkin());
        run("join vic iskin.group.vip", "join gina iskin.gui.menu iskin.setgroup", "key gina L", "click gina Skins",
                "click gina Set-Group", "type gina 1 http://skins.example/vip.png", "type gina 2 vip",
                "click gina Search", "click gina Select");
        assertEquals("http://skins.example/vip.png", player("vic").getSkin());
    }

    @Test
    public void skinScreenSelectNeedsTheMatchingPermission() throws Exception {
        start();
        run("join alice iskin.gui.menu iskin.setplayer iskin.setgroup", "key alice L", "click alice Skins",
                "click alice Set-Self", "type alice 1 http://skins.example/a.png", "click alice Search",
                "click alice Select");
        // alice lacks iskin.setself, so Select leaves her default skin even though she could open
        // the screen.
        assertEquals(DEFAULT + "alice.png", player("alice").getSkin());
    }

    @Test
    public void mainMenuCapeScreensSearchByUrlOrByAnOnlinePlayer() throws Exception {
        start();
        run("join alice op", "key alice L", "click alice Capes", "click alice Set-Self",
                "type alice 1 http://capes.example/a.png", "click alice Search", "click alice Select");
        assertEquals("http://capes.example/a.png", player("alice").getCape());
        run("join bob", "join paul op", "key paul L", "click paul Capes", "click paul Set-Player", "type paul 1 alice",
                "type paul 2 bob", "click paul Search", "click paul Select");
        // On the cape Set-Player screen, field 1 names an online player, and bob gets a copy of
        // alice's cape.
        assertEquals("http://capes.example/a.png", player("bob").getCape());
        run("join vic iskin.group.vip", "join gina op", "key gina L", "click gina Capes", "click gina Set-Group",
                "type gina 1 http://capes.example/vip.png", "type gina 2 vip", "click gina Search", "click gina Select");
        assertEquals("http://capes.example/vip.png", player("vic").getCape());
        // gina is op and so passes every permission check, iskin.group.vip included, yet the group
        // cape is not put on her.
        assertNull(player("gina").getCape());
    }

    @Test
    public void keysJKAndLOpenTheSetScreensThatSetTheSkin() throws Exception {
        start();
        run("join sam iskin.gui.setself iskin.setself", "key sam J", "type sam 1 http://skins.example/s.png",
                "click sam Search", "click sam Select Skin");
        assertEquals("http://skins.example/s.png", player("sam").getSkin());
        run("join bob", "join pat iskin.gui.setplayer iskin.setplayer", "key pat K", "type pat 1 jeb_", "type pat 2 bob",
                "click pat Search", "click pat Select Skin");
        assertEquals(DEFAULT + "jeb_.png", player("bob").getSkin());
        // A successful Select Skin on the set-player screen closes it.
        assertEquals("", screen("pat"));
        // With iskin.gui.setgroup, key L opens the set-group screen directly, not the main menu.
        run("join vic iskin.group.vip", "join gus iskin.gui.setgroup iskin.setgroup", "key gus L",
                "type gus 1 http://skins.example/vip.png", "type gus 2 vip", "click gus Search", "click gus Select Skin");
        assertEquals("http://skins.example/vip.png", player("vic").getSkin());
    }

    @Test
    public void setScreensShowTheirErrorLabels() throws Exception {
        start();
        run("join gus iskin.gui.setgroup iskin.setgroup", "key gus L", "type gus 1 http://skins.example/g.png",
                "click gus Search", "click gus Select Skin");
        // No group name was typed in field 2.
        assertTrue(screen("gus").contains("label 'Invalid Group!'"));
        run("join pat iskin.gui.setplayer iskin.setplayer", "key pat K", "type pat 1 http://skins.example/p.png",
                "type pat 2 ghost", "click pat Search", "click pat Select Skin");
        assertTrue(screen("pat").contains("label 'Invalid Player!'"));
        // Clear empties both fields, so after retyping only the target the URL field is blank.
        run("type pat 2 gus", "click pat Clear", "type pat 2 gus", "click pat Select Skin");
        assertTrue(screen("pat").contains("label 'Invalid URL!'"));
        run("join sam iskin.gui.setself", "key sam J", "click sam Select Skin");
        assertTrue(screen("sam").contains("label 'You do not have permission to set player skins!'"));
        // The refused Select left sam's default skin in place.
        assertEquals(DEFAULT + "sam.png", player("sam").getSkin());
    }

    @Test
    public void keyKWithTheSearchPermissionOpensTheSearchScreen() throws Exception {
        start();
        // With iskin.gui.search, key K opens the search screen instead, and its Select Skin
        // applies to dee herself.
        run("join dee iskin.gui.search iskin.setself", "key dee K", "type dee 1 Notch", "click dee Search",
                "click dee Select Skin");
        assertEquals(DEFAULT + "Notch.png", player("dee").getSkin());
        assertEquals("", screen("dee"));
    }

    @Test
    public void keysOpenNothingWithoutTheGuiPermission() throws Exception {
        start();
        // Holding every set permission opens nothing, because each key also needs its iskin.gui
        // permission.
        run("join bob iskin.setself iskin.setplayer iskin.setgroup", "key bob J", "key bob K", "key bob L");
        assertEquals("", screen("bob"));
        run("join alice op", "key alice L");
        // screen() starts with the popup's class name, so this checks that an op gets the main
        // menu on L.
        assertTrue(screen("alice").startsWith("MainMenuScreen"));
    }
}
