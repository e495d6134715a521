/*
 * Converts a byte array to lowercase hex text, two characters per byte, with no separators.
 */
package com.mm.beauty.hex

object HexUtils {
    fun toHexString(bytes:ByteArray):String{
        val stringBuilder = StringBuilder()
        for (byte in bytes.iterator()){
            // Masking with 0xFF turns a negative byte such as -1 into 255, so it prints as ff.
            var hex = Integer.toHexString(byte.toInt() and 0xFF)
            if (hex.length == 1){
                hex = "0"+hex
            }
            stringBuilder.append(hex)
        }

        return  stringBuilder.toString()
    }


}
