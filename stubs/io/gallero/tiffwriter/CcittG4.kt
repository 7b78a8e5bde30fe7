// Part of the replacement for the SDK maker's native TIFF writer: CCITT Group 4 (T.6) coding of
// 1-bit pages, written here from the T.4/T.6 recommendations.
package io.gallero.tiffwriter

/**
 * Encodes bilevel rows (1 bit per pixel, MSB first, 1 = black) with two-dimensional coding against the
 * previous row (an all-white row above the first), ending with EOFB.
 */
internal object CcittG4 {

    fun encode(rows: ByteArray, width: Int, height: Int): ByteArray {
        val rowBytes = (width + 7) / 8
        val out = Bits()
        var reference = IntArray(0)
        for (y in 0 until height) {
            val line = IntArray(width) { x -> (rows[y * rowBytes + x / 8].toInt() shr (7 - x % 8)) and 1 }
            val ref = if (y == 0) IntArray(width) else reference
            encodeRow(line, ref, width, out)
            reference = line
        }
        out.code("000000000001")
        out.code("000000000001")
        return out.toByteArray()
    }

    /** First position >= [from] whose pixel is not [color]; [width] if none. */
    private fun findDiff(line: IntArray, from: Int, width: Int, color: Int): Int {
        var i = from
        while (i < width && line[i] == color) i++
        return i
    }

    private fun findDiff2(line: IntArray, from: Int, width: Int, color: Int): Int =
        if (from < width) findDiff(line, from, width, color) else width

    private fun pixel(line: IntArray, i: Int, width: Int) = if (i < width) line[i] else 0

    private fun encodeRow(line: IntArray, ref: IntArray, width: Int, out: Bits) {
        var a0 = 0
        var a1 = if (pixel(line, 0, width) != 0) 0 else findDiff(line, 0, width, 0)
        var b1 = if (pixel(ref, 0, width) != 0) 0 else findDiff(ref, 0, width, 0)
        while (true) {
            val b2 = findDiff2(ref, b1, width, pixel(ref, b1, width))
            if (b2 >= a1) {
                val d = b1 - a1
                if (d < -3 || d > 3) {
                    val a2 = findDiff2(line, a1, width, pixel(line, a1, width))
                    out.code("001")
                    if (a0 + a1 == 0 || pixel(line, a0, width) == 0) {
                        run(out, a1 - a0, WHITE_TERMINATING, WHITE_MAKEUP)
                        run(out, a2 - a1, BLACK_TERMINATING, BLACK_MAKEUP)
                    } else {
                        run(out, a1 - a0, BLACK_TERMINATING, BLACK_MAKEUP)
                        run(out, a2 - a1, WHITE_TERMINATING, WHITE_MAKEUP)
                    }
                    a0 = a2
                } else {
                    out.code(VERTICAL[d + 3])
                    a0 = a1
                }
            } else {
                out.code("0001")
                a0 = b2
            }
            if (a0 >= width) break
            val color = pixel(line, a0, width)
            a1 = findDiff(line, a0, width, color)
            b1 = findDiff(ref, a0, width, 1 - color)
            b1 = findDiff(ref, b1, width, color)
        }
    }

    private fun run(out: Bits, length: Int, terminating: Array<String>, makeup: Array<String>) {
        var rest = length
        while (rest >= 2560) {
            out.code(EXTENDED_MAKEUP.last())
            rest -= 2560
        }
        if (rest >= 1792) {
            out.code(EXTENDED_MAKEUP[rest / 64 - 28])
            rest %= 64
        } else if (rest >= 64) {
            out.code(makeup[rest / 64 - 1])
            rest %= 64
        }
        out.code(terminating[rest])
    }

    private class Bits {
        private val out = java.io.ByteArrayOutputStream()
        private var current = 0
        private var count = 0

        fun code(bits: String) {
            for (c in bits) {
                current = (current shl 1) or (if (c == '1') 1 else 0)
                if (++count == 8) {
                    out.write(current)
                    current = 0
                    count = 0
                }
            }
        }

        fun toByteArray(): ByteArray {
            if (count > 0) out.write(current shl (8 - count))
            count = 0
            current = 0
            return out.toByteArray()
        }
    }

    /** Vertical mode codes for b1 - a1 = -3..3 (VR3..VL3). */
    private val VERTICAL = arrayOf("0000011", "000011", "011", "1", "010", "000010", "0000010")

    private val WHITE_TERMINATING = arrayOf(
        "00110101", "000111", "0111", "1000", "1011", "1100", "1110", "1111",
        "10011", "10100", "00111", "01000", "001000", "000011", "110100", "110101",
        "101010", "101011", "0100111", "0001100", "0001000", "0010111", "0000011", "0000100",
        "0101000", "0101011", "0010011", "0100100", "0011000", "00000010", "00000011", "00011010",
        "00011011", "00010010", "00010011", "00010100", "00010101", "00010110", "00010111", "00101000",
        "00101001", "00101010", "00101011", "00101100", "00101101", "00000100", "00000101", "00001010",
        "00001011", "01010010", "01010011", "01010100", "01010101", "00100100", "00100101", "01011000",
        "01011001", "01011010", "01011011", "01001010", "01001011", "00110010", "00110011", "00110100"
    )

    /** Make-up codes for 64, 128, ..., 1728. */
    private val WHITE_MAKEUP = arrayOf(
        "11011", "10010", "010111", "0110111", "00110110", "00110111", "01100100", "01100101",
        "01101000", "01100111", "011001100", "011001101", "011010010", "011010011", "011010100", "011010101",
        "011010110", "011010111", "011011000", "011011001", "011011010", "011011011", "010011000", "010011001",
        "010011010", "011000", "010011011"
    )

    private val BLACK_TERMINATING = arrayOf(
        "0000110111", "010", "11", "10", "011", "0011", "0010", "00011",
        "000101", "000100", "0000100", "0000101", "0000111", "00000100", "00000111", "000011000",
        "0000010111", "0000011000", "0000001000", "00001100111", "00001101000", "00001101100", "00000110111", "00000101000",
        "00000010111", "00000011000", "000011001010", "000011001011", "000011001100", "000011001101", "000001101000", "000001101001",
        "000001101010", "000001101011", "000011010010", "000011010011", "000011010100", "000011010101", "000011010110", "000011010111",
        "000001101100", "000001101101", "000011011010", "000011011011", "000001010100", "000001010101", "000001010110", "000001010111",
        "000001100100", "000001100101", "000001010010", "000001010011", "000000100100", "000000110111", "000000111000", "000000100111",
        "000000101000", "000001011000", "000001011001", "000000101011", "000000101100", "000001011010", "000001100110", "000001100111"
    )

    private val BLACK_MAKEUP = arrayOf(
        "0000001111", "000011001000", "000011001001", "000001011011", "000000110011", "000000110100", "000000110101",
        "0000001101100", "0000001101101", "0000001001010", "0000001001011", "0000001001100", "0000001001101",
        "0000001110010", "0000001110011", "0000001110100", "0000001110101", "0000001110110", "0000001110111",
        "0000001010010", "0000001010011", "0000001010100", "0000001010101", "0000001011010", "0000001011011",
        "0000001100100", "0000001100101"
    )

    /** Make-up codes for 1792, 1856, ..., 2560, both colours. */
    private val EXTENDED_MAKEUP = arrayOf(
        "00000001000", "00000001100", "00000001101", "000000010010", "000000010011", "000000010100", "000000010101",
        "000000010110", "000000010111", "000000011100", "000000011101", "000000011110", "000000011111"
    )
}
