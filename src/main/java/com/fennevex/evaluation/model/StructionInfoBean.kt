/*
 * Pairs an index list, comment text, sound strings and an integer score, with the lists held as
 * mutable ArrayList.
 */
package com.fennevex.evaluation.model

data class StructionInfoBean(val `indexes`: ArrayList<Int>, val `comment`: String, val `sound`: ArrayList<String>, val `score`: Int)
