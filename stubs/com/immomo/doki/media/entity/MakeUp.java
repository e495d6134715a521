// Stand-in for the face-effect library's makeup entity: empty.
package com.immomo.doki.media.entity;

public class MakeUp {
}
