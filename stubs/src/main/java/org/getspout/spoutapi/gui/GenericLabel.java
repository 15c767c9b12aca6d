/* Stand-in for the host (a Minecraft server with Spout), written from what iSkin calls. */
package org.getspout.spoutapi.gui;

public class GenericLabel extends Widget {

    private String text;
    private Color color;

    public GenericLabel() {
        this("");
    }

    public GenericLabel(String text) {
        this.text = text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(Color color) {
        this.color = color;
    }

    @Override
    protected String content() {
        return "label '" + text + "'" + (color == null ? "" : " " + color);
    }
}
