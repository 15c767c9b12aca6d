/* Stand-in for the host (a Minecraft server with Spout), written from what iSkin calls. */
package org.getspout.spoutapi.gui;

public class GenericTexture extends Widget {

    private String url;

    public GenericTexture() {
    }

    public GenericTexture(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    protected String content() {
        return "texture " + url;
    }
}
