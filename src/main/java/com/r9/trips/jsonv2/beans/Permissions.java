/*
 * Holds three independent boolean flags named owner, friend and editor, each false until its
 * setter is called; setting one flag does not change another.
 */
package com.r9.trips.jsonv2.beans;

import java.io.Serializable;

public class Permissions
implements Serializable
{
    private boolean owner;
    private boolean friend;
    private boolean editor;
    
    public boolean isOwner()
    {
        return owner;
    }

    public void setOwner(boolean owner)
    {
        this.owner = owner;
    }

    public void setFriend(boolean friend)
    {
        this.friend = friend;
    }

    public boolean isEditor()
    {
        return editor;
    }

    public void setEditor(boolean editor)
    {
        this.editor = editor;
    }

    /**
     * One constant per flag, in field order.
     */
    public enum FieldName
    {
        OWNER,
        FRIEND,
        EDITOR;
    }
}
