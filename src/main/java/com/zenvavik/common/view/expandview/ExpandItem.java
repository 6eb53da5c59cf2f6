/*
 * Holds one filter option: a value fixed at construction, a display title, and an optional child
 * list that forms a two-level tree.
 */
package com.zenvavik.common.view.expandview;

import java.util.List;

/**
 * One option of a filter tab: the shown title, the entity it stands for and, in a tree, its
 * sub options.
 */
public class ExpandItem<T> {
    private final T value;
    private String id;
    private String title;
    /**
     * Null until it is set, and ExpandTreeAdapter reads it for every top option.
     */
    private List<ExpandItem<T>> children;

    public ExpandItem(T value) {
        this.value = value;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public T getValue() {
        return value;
    }

    public List<ExpandItem<T>> getChildren() {
        return children;
    }

    public void setChildren(List<ExpandItem<T>> children) {
        this.children = children;
    }
}
