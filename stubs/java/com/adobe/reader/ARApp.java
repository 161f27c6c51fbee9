// Stand-in for the outside PDF reader library's application class, which is not to be had here.
// ApplicationModule lists it for static injection, so it takes the context, and does nothing else.
package com.adobe.reader;

import android.content.Context;

import javax.inject.Inject;

public class ARApp {

    @Inject static Context context;
}
