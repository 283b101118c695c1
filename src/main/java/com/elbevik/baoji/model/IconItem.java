package com.elbevik.baoji.model;

/**
 * 图标菜单项：id、名称、图标资源和消息数角标
 */
public class IconItem {
    private int id;
    private String name;
    /**
     * Drawable resource id; null when the item was built without an icon, and the grid then hides
     * the image.
     */
    private Integer image_id;
    /**
     * Badge text; null hides the badge. No constructor sets it.
     */
    private String message_count;

    public IconItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public IconItem(int id, String name, int image_id) {
        this.id = id;
        this.name = name;
        this.image_id = image_id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getImage_id() {
        return image_id;
    }

    public String getMessage_count() {
        return message_count;
    }
}
