/* Stand-in for the host (a Minecraft server with Spout), written from what iSkin calls. */
package org.getspout.spoutapi.gui;

public class GenericTextField extends Widget {

    private String text = "";
    private int maximumCharacters = Integer.MAX_VALUE;

    public String getText() {
        return text;
    }

    /**
     * Sets the text, cut to the maximum number of characters.
     */
    public void setText(String text) {
        this.text = text.length() > maximumCharacters ? text.substring(0, maximumCharacters) : text;
    }

    public void setMaximumCharacters(int maximumCharacters) {
        this.maximumCharacters = maximumCharacters;
    }

    @Override
    protected String content() {
        return "text field '" + text + "'";
    }
}
