package de.bramezo.util;

public class Utilities
{
    /** Positive when version2 is newer than version1, negative when older, 0 when equal. */
    public static int compareVersions(String version1, String version2)
    {
        String[] parts1 = version1.split("\\.");
        String[] parts2 = version2.split("\\.");
        int result = 0;
        for(int i = 0; result == 0 && i < Math.max(parts1.length, parts2.length); i++)
        {
            result = Integer.compare(i < parts2.length ? Integer.parseInt(parts2[i]) : 0, i < parts1.length ? Integer.parseInt(parts1[i]) : 0);
        }
        return result;
    }
}
