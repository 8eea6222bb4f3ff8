/*
 * Keeps a rotary scroll handler, a direction flag and a haptics object, and either builds a fresh
 * z_2 from them in h or writes them into an existing z_2 in u. equals and hashCode both cover
 * those three values plus inspectorInfo, so two elements built from equal inputs compare and hash
 * alike.
 */
package com.google.android.horologist.compose.rotaryinput

import c7.t
import f8.c0_2
import f8.x_2
import f8.z_2
import gc.l_2
import ub.o_2
import v1.h0_2
import w1.b2_2
import w1.z1_2

internal class RotaryHandlerElement(
    val rotaryScrollHandler: c0_2,
    val reverseDirection: Boolean,
    val rotaryHaptics: x_2,
) : h0_2<z_2>() {
    override fun h(): z_2 =
        z_2(rotaryScrollHandler, reverseDirection, rotaryHaptics)

    /**
     * Updates the given node in place by overwriting its B, C and D with this element's values; it
     * must copy the same three values that h passes to the z_2 constructor, or reused and new
     * nodes would differ.
     */
    override fun u(node: z_2) {
        node.B = rotaryScrollHandler
        node.C = reverseDirection
        node.D = rotaryHaptics
    }

    val inspectorInfo: l_2<b2_2, o_2> = z1_2.a_5

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (javaClass != other.javaClass) return false
        other as RotaryHandlerElement
        if (rotaryScrollHandler != other.rotaryScrollHandler) return false
        if (reverseDirection != other.reverseDirection) return false
        if (rotaryHaptics != other.rotaryHaptics) return false
        return inspectorInfo == other.inspectorInfo
    }

    /**
     * Mixes the same four values that equals compares, in a fixed order with factor 31, so
     * elements that are equal always give equal hashes.
     */
    override fun hashCode(): Int {
        var result = rotaryScrollHandler.hashCode() * 31
        result = t.a(reverseDirection, result, 31)
        result = (rotaryHaptics.hashCode() + result) * 31
        return inspectorInfo.hashCode() + result
    }

    override fun toString(): String =
        "RotaryHandlerElement(rotaryScrollHandler=" + rotaryScrollHandler + ", reverseDirection=" + reverseDirection +
            ", rotaryHaptics=" + rotaryHaptics + ", inspectorInfo=" + inspectorInfo + ")"
}
