/*
 * Holds the data for a letter-picking screen: four static maps from a character to a drawable
 * resource, and a generator for 29 shuffled screen positions. The maps start empty and stay empty
 * until initLetterImages fills them, so that call must come before any lookup. Lower-case maps are
 * keyed 'a' to 'z' and upper-case maps 'A' to 'Z'. Each case has a normal and a highlighted set.
 * createCharPoints reads every coordinate from dimension resources through the given Context and
 * returns a fresh list on each call.
 */
package com.branelia.utility;

import android.content.Context;

import com.branelia.channelmobileteacher.R;
import com.branelia.widget.spellworg.CharPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Everything is static and shared process-wide; the class keeps no per-instance state.
 */
public class LetterImageMap {

	/**
	 * Filled by initLetterImages with 26 entries each; looking up a character outside the filled
	 * range returns null.
	 */
	public static Map<Character, Integer> lowerCaseImages = new HashMap<Character, Integer>();
	public static Map<Character, Integer> upperCaseImages = new HashMap<Character, Integer>();
	public static Map<Character, Integer> lowerCaseHighlightImages = new HashMap<Character, Integer>();
	public static Map<Character, Integer> upperCaseHighlightImages = new HashMap<Character, Integer>();



	/**
	 * The loop builds points for i from 0 to 28. Small groups of points form columns on the left,
	 * columns on the right, and points near the top.
	 */
	public static ArrayList<CharPoint> createCharPoints(Context context) {
		ArrayList<CharPoint> charPoints = new ArrayList<>();

		// Each getDimension result is cast to int separately before adding, so every term is
		// truncated on its own.
		for (int i = 0; i < 29; i++) {
			CharPoint charPoint = new CharPoint();

			// Points 0 to 3 form a column. Even indices use the px_86 x and odd ones the px_80 x,
			// and each step goes down by px_120. For example, i = 2 gives x = px_86 and y = px_86
			// + 2 × px_120.
			if (i < 4) {
				if (i % 2 == 0) {
					charPoint.x = (int) context.getResources().getDimension(R.dimen.px_86);
				} else {
					charPoint.x = (int) context.getResources().getDimension(R.dimen.px_80);
				}

				charPoint.y = (int) context.getResources().getDimension(R.dimen.px_86) + (int) context.getResources().getDimension(R.dimen.px_120) * i;

			} else if (i < 8) {
				charPoint.x = (int) context.getResources().getDimension(R.dimen.px_210);

				if (i % 2 == 0) {
					charPoint.y = (int) context.getResources().getDimension(R.dimen.px_86) + (int) context.getResources().getDimension(R.dimen.px_110) * (i - 4);
				} else {
					charPoint.y = (int) context.getResources().getDimension(R.dimen.px_80) + (int) context.getResources().getDimension(R.dimen.px_110) * (i - 4);
				}
			} else if (i < 12) {
				// Points 8 to 11 alternate x between px_310 and px_320 and step down by px_120
				// from index 8.
				if (i % 2 == 0) {
					charPoint.x = (int) context.getResources().getDimension(R.dimen.px_310);
				} else {
					charPoint.x = (int) context.getResources().getDimension(R.dimen.px_320);
				}

				charPoint.y = (int) context.getResources().getDimension(R.dimen.px_86) + (int) context.getResources().getDimension(R.dimen.px_120) * (i - 8);
			} else if (i < 16) {
				// Points 12 to 15 form the first column on the right at px_800. They stagger like
				// the px_210 column but with a px_120 step.
				charPoint.x = (int) context.getResources().getDimension(R.dimen.px_800);

				if (i % 2 == 0) {
					charPoint.y = (int) context.getResources().getDimension(R.dimen.px_86) + (int) context.getResources().getDimension(R.dimen.px_120) * (i - 12);
				} else {
					charPoint.y = (int) context.getResources().getDimension(R.dimen.px_80) + (int) context.getResources().getDimension(R.dimen.px_120) * (i - 12);
				}
			} else if (i < 20) {
				// Points 16 to 19 alternate between px_900 and px_910 and step by px_110.
				if (i % 2 == 0) {
					charPoint.x = (int) context.getResources().getDimension(R.dimen.px_900);
				} else {
					charPoint.x = (int) context.getResources().getDimension(R.dimen.px_910);
				}

				charPoint.y = (int) context.getResources().getDimension(R.dimen.px_86) + (int) context.getResources().getDimension(R.dimen.px_110) * (i - 16);
			} else if (i < 24) {
				// Points 20 to 23 sit at px_1010. Here even indices start at px_80 and odd ones at
				// px_86, the reverse of the other staggered columns.
				charPoint.x = (int) context.getResources().getDimension(R.dimen.px_1010);

				if (i % 2 == 0) {
					charPoint.y = (int) context.getResources().getDimension(R.dimen.px_80) + (int) context.getResources().getDimension(R.dimen.px_120) * (i - 20);
				} else {
					charPoint.y = (int) context.getResources().getDimension(R.dimen.px_86) + (int) context.getResources().getDimension(R.dimen.px_120) * (i - 20);
				}
			} else if (i < 27) {
				if (i % 2 == 1) {
					charPoint.x = (int) context.getResources().getDimension(R.dimen.px_320) + (int) context.getResources().getDimension(R.dimen.px_115) * (i - 24);
				} else {
					charPoint.x = (int) context.getResources().getDimension(R.dimen.px_310) + (int) context.getResources().getDimension(R.dimen.px_115) * (i - 24);
				}

				charPoint.y = (int) context.getResources().getDimension(R.dimen.px_44);
			} else if (i < 30) {
				charPoint.x = (int) context.getResources().getDimension(R.dimen.px_315) + (int) context.getResources().getDimension(R.dimen.px_110) * (i - 27);

				if (i % 2 == 0) {
					charPoint.y = (int) context.getResources().getDimension(R.dimen.px_120);
				} else {
					charPoint.y = (int) context.getResources().getDimension(R.dimen.px_150);
				}
			}

			charPoints.add(charPoint);
		}

		// The positions themselves are fixed. Only their order in the list is randomised on each
		// call, so callers that assign points by index get a different layout every time.
		Collections.shuffle(charPoints);

		return charPoints;
	}

	/**
	 * Each call puts the same keys again, so repeated calls only overwrite entries with equal
	 * values. Upper-case images use the drawables with a trailing underscore.
	 */
	public static void initLetterImages() {
		lowerCaseImages.put('a', R.drawable.a);
		lowerCaseImages.put('b', R.drawable.b);
		lowerCaseImages.put('c', R.drawable.c);
		lowerCaseImages.put('d', R.drawable.d);
		lowerCaseImages.put('e', R.drawable.e);
		lowerCaseImages.put('f', R.drawable.f);
		lowerCaseImages.put('g', R.drawable.g);
		lowerCaseImages.put('h', R.drawable.h);
		lowerCaseImages.put('i', R.drawable.i);
		lowerCaseImages.put('j', R.drawable.j);
		lowerCaseImages.put('k', R.drawable.k);
		lowerCaseImages.put('l', R.drawable.l);
		lowerCaseImages.put('m', R.drawable.m);
		lowerCaseImages.put('n', R.drawable.n);
		lowerCaseImages.put('o', R.drawable.o);
		lowerCaseImages.put('p', R.drawable.p);
		lowerCaseImages.put('q', R.drawable.q);
		lowerCaseImages.put('r', R.drawable.r);
		lowerCaseImages.put('s', R.drawable.s);
		lowerCaseImages.put('t', R.drawable.t);
		lowerCaseImages.put('u', R.drawable.u);
		lowerCaseImages.put('v', R.drawable.v);
		lowerCaseImages.put('w', R.drawable.w);
		lowerCaseImages.put('x', R.drawable.x);
		lowerCaseImages.put('y', R.drawable.y);
		lowerCaseImages.put('z', R.drawable.z);

		// Highlighted lower-case variants use the drawables with the _h suffix.
		lowerCaseHighlightImages.put('a', R.drawable.a_h);
		lowerCaseHighlightImages.put('b', R.drawable.b_h);
		lowerCaseHighlightImages.put('c', R.drawable.c_h);
		lowerCaseHighlightImages.put('d', R.drawable.d_h);
		lowerCaseHighlightImages.put('e', R.drawable.e_h);
		lowerCaseHighlightImages.put('f', R.drawable.f_h);
		lowerCaseHighlightImages.put('g', R.drawable.g_h);
		lowerCaseHighlightImages.put('h', R.drawable.h_h);
		lowerCaseHighlightImages.put('i', R.drawable.i_h);
		lowerCaseHighlightImages.put('j', R.drawable.j_h);
		lowerCaseHighlightImages.put('k', R.drawable.k_h);
		lowerCaseHighlightImages.put('l', R.drawable.l_h);
		lowerCaseHighlightImages.put('m', R.drawable.m_h);
		lowerCaseHighlightImages.put('n', R.drawable.n_h);
		lowerCaseHighlightImages.put('o', R.drawable.o_h);
		lowerCaseHighlightImages.put('p', R.drawable.p_h);
		lowerCaseHighlightImages.put('q', R.drawable.q_h);
		lowerCaseHighlightImages.put('r', R.drawable.r_h);
		lowerCaseHighlightImages.put('s', R.drawable.s_h);
		lowerCaseHighlightImages.put('t', R.drawable.t_h);
		lowerCaseHighlightImages.put('u', R.drawable.u_h);
		lowerCaseHighlightImages.put('v', R.drawable.v_h);
		lowerCaseHighlightImages.put('w', R.drawable.w_h);
		lowerCaseHighlightImages.put('x', R.drawable.x_h);
		lowerCaseHighlightImages.put('y', R.drawable.y_h);
		lowerCaseHighlightImages.put('z', R.drawable.z_h);

		upperCaseImages.put('A', R.drawable.a_);
		upperCaseImages.put('B', R.drawable.b_);
		upperCaseImages.put('C', R.drawable.c_);
		upperCaseImages.put('D', R.drawable.d_);
		upperCaseImages.put('E', R.drawable.e_);
		upperCaseImages.put('F', R.drawable.f_);
		upperCaseImages.put('G', R.drawable.g_);
		upperCaseImages.put('H', R.drawable.h_);
		upperCaseImages.put('I', R.drawable.i_);
		upperCaseImages.put('J', R.drawable.j_);
		upperCaseImages.put('K', R.drawable.k_);
		upperCaseImages.put('L', R.drawable.l_);
		upperCaseImages.put('M', R.drawable.m_);
		upperCaseImages.put('N', R.drawable.n_);
		upperCaseImages.put('O', R.drawable.o_);
		upperCaseImages.put('P', R.drawable.p_);
		upperCaseImages.put('Q', R.drawable.q_);
		upperCaseImages.put('R', R.drawable.r_);
		upperCaseImages.put('S', R.drawable.s_);
		upperCaseImages.put('T', R.drawable.t_);
		upperCaseImages.put('U', R.drawable.u_);
		upperCaseImages.put('V', R.drawable.v_);
		upperCaseImages.put('W', R.drawable.w_);
		upperCaseImages.put('X', R.drawable.x_);
		upperCaseImages.put('Y', R.drawable.y_);
		upperCaseImages.put('Z', R.drawable.z_);

		// Highlighted upper-case variants combine both suffixes (_h_).
		upperCaseHighlightImages.put('A', R.drawable.a_h_);
		upperCaseHighlightImages.put('B', R.drawable.b_h_);
		upperCaseHighlightImages.put('C', R.drawable.c_h_);
		upperCaseHighlightImages.put('D', R.drawable.d_h_);
		upperCaseHighlightImages.put('E', R.drawable.e_h_);
		upperCaseHighlightImages.put('F', R.drawable.f_h_);
		upperCaseHighlightImages.put('G', R.drawable.g_h_);
		upperCaseHighlightImages.put('H', R.drawable.h_h_);
		upperCaseHighlightImages.put('I', R.drawable.i_h_);
		upperCaseHighlightImages.put('J', R.drawable.j_h_);
		upperCaseHighlightImages.put('K', R.drawable.k_h_);
		upperCaseHighlightImages.put('L', R.drawable.l_h_);
		upperCaseHighlightImages.put('M', R.drawable.m_h_);
		upperCaseHighlightImages.put('N', R.drawable.n_h_);
		upperCaseHighlightImages.put('O', R.drawable.o_h_);
		upperCaseHighlightImages.put('P', R.drawable.p_h_);
		upperCaseHighlightImages.put('Q', R.drawable.q_h_);
		upperCaseHighlightImages.put('R', R.drawable.r_h_);
		upperCaseHighlightImages.put('S', R.drawable.s_h_);
		upperCaseHighlightImages.put('T', R.drawable.t_h_);
		upperCaseHighlightImages.put('U', R.drawable.u_h_);
		upperCaseHighlightImages.put('V', R.drawable.v_h_);
		upperCaseHighlightImages.put('W', R.drawable.w_h_);
		upperCaseHighlightImages.put('X', R.drawable.x_h_);
		upperCaseHighlightImages.put('Y', R.drawable.y_h_);
		upperCaseHighlightImages.put('Z', R.drawable.z_h_);
	}
}
