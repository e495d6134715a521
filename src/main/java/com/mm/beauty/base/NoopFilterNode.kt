/*
 * Filter node implementation whose body is empty, adding nothing beyond the marker interface.
 */
package com.mm.beauty.base

class NoopFilterNode:FilterNode {
}
