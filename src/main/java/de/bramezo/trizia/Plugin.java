/*
 * Holds the id attribute of one plugin element; only this package can create one.
 */
package de.bramezo.trizia;

public class Plugin
{
    private final String id;

    Plugin(String id)
    {
        this.id = id;
    }

    public String getId()
    {
        return id;
    }
}
