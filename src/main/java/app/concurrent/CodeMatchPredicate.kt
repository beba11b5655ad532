/*
 * Matches LinkItem values whose id equals the captured item's id.
 */
package app.concurrent

import app.model.LinkItem

class CodeMatchPredicate(private val item: LinkItem) : (LinkItem) -> Boolean {
    override fun invoke(p1: LinkItem): Boolean {
        return p1.id == item.id
    }
}
