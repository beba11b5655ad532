package bytestring

import java.security.MessageDigest

/**
 * The bytes are the segments' slices joined in order. The superclass gets an empty array, so every
 * accessor here must read through segments and directory.
 */
internal class SegmentedByteString(
  @Transient internal val segments: Array<ByteArray>,

  /**
   * A map where the **ends** of segments are stored in the **first** half of the array, and
   * **starts** of segments in the **second** half of the array.
   *
   * For example, segment a 0..4 and segment b 9..15 will be stored as [4, 10, 0, 9].
   */
  @Transient internal val directory: IntArray
) : ByteString(ByteString.EMPTY.data) {
  override fun utf8(): String = toByteString().utf8()

  override fun digest(algorithm: String): ByteString {
    val result = MessageDigest.getInstance(algorithm)
    var pos = 0
    for (s in segments.indices) {
      // Segment s adds directory[s] - pos bytes, where pos is the previous end. With [4, 10, 0,
      // 9], segment 0 gives 4 bytes from index 0 and segment 1 gives 6 bytes from index 9.
      val segmentPos = directory[segments.size + s]
      val limit = directory[s]
      result.update(segments[s], segmentPos, limit - pos)
      pos = limit
    }
    return ByteString(result.digest())
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    return other is ByteString && other.size == size && startsWith(other, size)
  }

  override fun base64(): String = toByteString().base64()

  override operator fun get(index: Int): Byte {
    // The index is checked against the total size, the last end in directory, before the segment
    // lookup.
    checkOffsetAndCount(directory[segments.size - 1].toLong(), index.toLong(), 1)
    val segment = segment(index)
    val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
    val segmentPos = directory[segments.size + segment]
    // With [4, 10, 0, 9], index 5 is in segment 1 at offset 4, so this reads segments[1][5 - 4 +
    // 9], which is segments[1][10].
    return segments[segment][index - segmentOffset + segmentPos]
  }

  override fun hashCode(): Int {
    var result = hashCode
    // Zero means not computed yet, so content that hashes to 0 is hashed again on every call.
    if (result != 0) return result
    result = 1
    var pos = 0
    for (s in segments.indices) {
      val segmentPos = directory[segments.size + s]
      val limit = directory[s]
      val segmentData = segments[s]
      var i = segmentPos
      val limit2 = i + (limit - pos)
      while (i < limit2) {
        result = 31 * result + segmentData[i]
        i++
      }
      pos = limit
    }
    hashCode = result
    return result
  }

  override fun rangeEquals(
    offset: Int,
    otherOffset: Int,
    byteCount: Int,
    other: ByteArray
  ): Boolean {
    // The bounds use subtraction so offset + byteCount cannot overflow. A range outside the bounds
    // returns false and does not throw.
    if (offset < 0 ||
      offset > size - byteCount ||
      otherOffset < 0 ||
      otherOffset > other.size - byteCount
    ) {
      return false
    }
    var pos = offset
    var otherPos = otherOffset
    val limit = pos + byteCount
    var s = segment(pos)
    while (pos < limit) {
      val segmentOffset = if (s == 0) 0 else directory[s - 1]
      val segmentSize = directory[s] - segmentOffset
      val segmentPos = directory[segments.size + s]

      // To compute the count of bytes to read, we use the last byte of this segment and the limit
      // byte. Because these are offsets in the buffer we have to subtract the segment offset.
      val sharedLimit = minOf(limit, segmentOffset + segmentSize)
      if (!arrayRangeEquals(
          segments[s],
          segmentPos + (pos - segmentOffset),
          other,
          otherPos,
          sharedLimit - pos
        )
      ) {
        return false
      }
      otherPos += sharedLimit - pos
      pos = sharedLimit
      s++
    }
    return true
  }

  override fun startsWith(other: ByteString, offset: Int): Boolean {
    // Here offset is the number of leading bytes to compare.
    if (size - offset < 0) return false // Byte count is out of bounds.
    var pos = 0
    var otherPos = 0
    val limit = pos + offset
    var s = segment(pos)
    while (pos < limit) {
      val segmentOffset = if (s == 0) 0 else directory[s - 1]
      val segmentSize = directory[s] - segmentOffset
      val segmentPos = directory[segments.size + s]

      // To compute the count of bytes to read, we use the last byte of this segment and the limit
      // byte. Because these are offsets in the buffer we have to subtract the segment offset.
      val sharedLimit = minOf(limit, segmentOffset + segmentSize)
      // The roles are swapped: other is offset by otherPos, and this segment's array is the side
      // being compared against.
      if (!other.rangeEquals(otherPos, segmentPos + (pos - segmentOffset), sharedLimit - pos, segments[s])) {
        return false
      }
      otherPos += sharedLimit - pos
      pos = sharedLimit
      s++
    }
    return true
  }

  override fun toAsciiLowercase(): ByteString = toByteString().toAsciiLowercase()

  /**
   * The arrays are shared with the buffer, not copied. Because shared is true and owner is false,
   * the buffer may not write into or reuse them.
   */
  override fun write(buffer: Buffer, byteCount: Int) {
    var pos = 0
    val limit = pos + byteCount
    var s = segment(pos)
    while (pos < limit) {
      val segmentOffset = if (s == 0) 0 else directory[s - 1]
      val segmentSize = directory[s] - segmentOffset
      val segmentPos = directory[segments.size + s]

      // To compute the count of bytes to read, we use the last byte of this segment and the limit
      // byte. Because these are offsets in the buffer we have to subtract the segment offset.
      val sharedLimit = minOf(limit, segmentOffset + segmentSize)
      val segmentStart = segmentPos + (pos - segmentOffset)
      val segmentEnd = segmentStart + (sharedLimit - pos)
      val head =
        Segment(
          data = segments[s],
          pos = segmentStart,
          limit = segmentEnd,
          shared = true,
          owner = false
        )
      // An empty buffer gets a one-node circular list. Otherwise the new node is pushed after
      // head.prev, which is the tail.
      if (buffer.head == null) {
        head.prev = head
        head.next = head
        buffer.head = head
      } else {
        buffer.head!!.prev!!.push(head)
      }
      pos += sharedLimit - pos
      s++
    }
    // The size is added once, after every segment is linked.
    buffer.size += byteCount.toLong()
  }

  fun toByteArray(): ByteArray {
    val result = ByteArray(size)
    var resultPos = 0
    var pos = 0
    var s = 0
    while (s < segments.size) {
      // In this loop segmentOffset is the start index inside the array, not the position in the
      // string.
      val segmentOffset = directory[segments.size + s]
      val nextSegmentOffset = directory[s]
      val source = segments[s]
      val segmentSize = nextSegmentOffset - pos
      source
        .copyInto(
          destination = result,
          destinationOffset = resultPos,
          startIndex = segmentOffset,
          endIndex = segmentOffset + segmentSize
        )
      resultPos += segmentSize
      pos = nextSegmentOffset
      s++
    }
    return result
  }

  override fun internalArray(): ByteArray = toByteArray()

  override fun toString() = toByteString().toString()

  /** Returns a copy as a non-segmented byte string. */
  private fun toByteString() = ByteString(toByteArray())

  private fun writeReplace(): Any = toByteString()

  override val size: Int
    get() = directory[segments.size - 1]
}
