/*
 * Holds the extensions for one point; the returned list is the live one that ExtensionManager
 * appends to.
 */
package de.bramezo.trizia;

import java.util.ArrayList;
import java.util.List;

public class ExtensionPoint
{
    private final List<Extension> extensions = new ArrayList<Extension>();

    public List<Extension> getExtensions()
    {
        return extensions;
    }
}
