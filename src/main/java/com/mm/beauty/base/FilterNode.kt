/*
 * Empty marker interface for filter nodes; implementers get no required members.
 */
package com.mm.beauty.base

interface FilterNode {

}
