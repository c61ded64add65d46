/*
 * Empty subclass of the support library FileProvider, inheriting all of its behaviour unchanged.
 */
package com.valrabex.meiyi;

import android.support.v4.content.FileProvider;

public class MainFileprovider extends FileProvider {
}
