/*
 * Stand-in for the old package name of the StickyListHeaders library's adapter interface
 * (only the renamed se.emilsjolander.stickylistheaders library is served); it hands on to the served one.
 */
package com.emilsjolander.components.stickylistheaders;

public interface StickyListHeadersAdapter extends se.emilsjolander.stickylistheaders.StickyListHeadersAdapter {
}
