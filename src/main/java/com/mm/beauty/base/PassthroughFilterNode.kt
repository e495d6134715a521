/*
 * Filter node implementation with an empty body, declaring no members of its own.
 */
package com.mm.beauty.base

class PassthroughFilterNode:FilterNode {
}
