/*
 * Describes one knowledge point as a tree node, with exam count and score kept as nullable
 * strings.
 */
package com.melsanor.usercenter.ui.main.entity

import com.zenvetia.core.IKeepEntity

class KnowledgeTree : IKeepEntity {
    /**
     * 知识点id
     */
    var knowledgeNodeId: Int = 0
    /**
     * 知识点名称
     */
    var knowledgeNodeName: String? = ""

    var examCount: String? = ""

    var examScore: String? = ""

    var lastExercise: Boolean? = false
    /**
     * 子知识点
     */
    var children: List<KnowledgeTree>? = emptyList()

    /**
     * Starts null and is not set by adding a node to children.
     */
    var parent: KnowledgeTree? = null

}
