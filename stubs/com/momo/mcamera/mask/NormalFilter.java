// Stand-in for the face-effect library's plain filter (a renderer, not rebuilt).
package com.momo.mcamera.mask;

import project.android.imageprocessing.filter.BasicFilter;

public class NormalFilter extends BasicFilter {
}
