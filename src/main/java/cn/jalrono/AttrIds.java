/*
 * Holds seven attribute resource ids in a fixed order. Each entry's position is its index, noted
 * beside it, so inserting or reordering entries changes what an index refers to.
 */
package cn.jalrono;

public final class AttrIds {

    public static final int[] attrIds = new int[]{
            /* 0x00 */ cn.jonze.qiyue.reader.R.attr.fbreader_automap_mode,
            /* 0x01 */ cn.jonze.qiyue.reader.R.attr.fbreader_colorProfileName,
            /* 0x02 */ cn.jonze.qiyue.reader.R.attr.fbreader_gesture_automap_profile,
            /* 0x03 */ cn.jonze.qiyue.reader.R.attr.fbreader_key_automap_profile,
            /* 0x04 */ cn.jonze.qiyue.reader.R.attr.fbreader_orientation,
            /* 0x05 */ cn.jonze.qiyue.reader.R.attr.fbreader_profileName,
            /* 0x06 */ cn.jonze.qiyue.reader.R.attr.fbreader_tapzone_automap_profile,
    };
}
