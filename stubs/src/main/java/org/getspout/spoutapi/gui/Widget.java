/* Stand-in for the host (a Minecraft server with Spout), written from what iSkin calls. */
package org.getspout.spoutapi.gui;

public abstract class Widget {

    private int x;
    private int y;
    protected int width;
    private int height;
    private boolean visible = true;
    private RenderPriority priority = RenderPriority.Normal;

    public Widget setX(int x) {
        this.x = x;
        return this;
    }

    public Widget setY(int y) {
        this.y = y;
        return this;
    }

    public Widget setWidth(int width) {
        this.width = width;
        return this;
    }

    public Widget setHeight(int height) {
        this.height = height;
        return this;
    }

    public Widget setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }

    public Widget setPriority(RenderPriority priority) {
        this.priority = priority;
        return this;
    }

    /**
     * @return what the widget shows, as text.
     */
    protected abstract String content();

    @Override
    public String toString() {
        return content() + " at " + x + "," + y + " " + width + "x" + height + " " + priority
                + (visible ? "" : " (hidden)");
    }
}
