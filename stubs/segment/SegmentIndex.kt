// Stand-in for ExoPlayer DashSegmentIndex.
package segment

import manifest.RangedUri

interface SegmentIndex {
    fun getFirstSegmentNum(): Long
    fun getFirstAvailableSegmentNum(periodDurationUs: Long, nowUnixTimeUs: Long): Long
    fun getSegmentCount(periodDurationUs: Long): Long
    fun getAvailableSegmentCount(periodDurationUs: Long, nowUnixTimeUs: Long): Long
    fun getNextSegmentAvailableTimeUs(periodDurationUs: Long, nowUnixTimeUs: Long): Long
    fun getTimeUs(segmentNum: Long): Long
    fun getDurationUs(segmentNum: Long, periodDurationUs: Long): Long
    fun getSegmentUrl(segmentNum: Long): RangedUri
    fun getSegmentNum(timeUs: Long, periodDurationUs: Long): Long
    fun isExplicit(): Boolean
}
