/*
 * Models a place-prediction payload: a status plus predictions, each carrying text, identifiers,
 * split main and secondary text, and offset-length spans of the matched input. No property is
 * annotated, so a reflective JSON mapper reads keys spelled exactly like these snake_case names.
 */
package com.app.mylibrary.models

class GooglePlaceModal {

    var status: String? = null
    var predictions: ArrayList<PredictionsBean>? = null

    class PredictionsBean {

        var description: String? = null
        var id: String? = null
        var place_id: String? = null
        var reference: String? = null
        var structured_formatting: StructuredFormattingBean? = null
        var matched_substrings: List<MatchedSubstringsBean>? = null
        var terms: List<TermsBean>? = null
        var types: List<String>? = null

        class StructuredFormattingBean {

            var main_text: String? = null
            var secondary_text: String? = null
            var main_text_matched_substrings: List<MainTextMatchedSubstringsBean>? = null

            class MainTextMatchedSubstringsBean {

                /**
                 * Spans default to zero, so a span missing from the payload reads as an empty
                 * match at offset zero.
                 */
                var length: Int = 0
                var offset: Int = 0
            }
        }

        class MatchedSubstringsBean {

            var length: Int = 0
            var offset: Int = 0
        }

        class TermsBean {

            var offset: Int = 0
            var value: String? = null
        }
    }
}
