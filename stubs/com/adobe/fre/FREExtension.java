// Stand-in for the Adobe AIR runtime, which cannot be had here: the extension entry point it loads.
package com.adobe.fre;

public interface FREExtension {
    void initialize();

    FREContext createContext(String contextType);

    void dispose();
}
