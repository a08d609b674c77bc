/*
 * Declares an empty public final class; its body declares nothing.
 */
package com.calnemex.proofx.ui.activity;

public final class TestActivity$$ExternalSyntheticBackport0 {
}
