/*
 * Static lookup tables that tie a gallery position to its preview image, sound track, frame list
 * and animation resource. Every table is indexed by the same position, so entry n in each must
 * describe the same illusion. The getters turn an out-of-range position into a sentinel (-1,
 * ERROR_CODE or null) instead of throwing. The preview table's length sets how many items the
 * gallery shows.
 */
package com.prinero.opticalillusionrelax;

public class IdContainer {

	/**
	 * Returned by getAnimation for a bad position. It differs from the -1 used by the preview and
	 * audio getters, so callers must test for the sentinel that matches each table.
	 */
	public final static int ERROR_CODE = -999;
	/**
	 * In all array we must add the status of implemented images by increasing
	 * order 0,1,2...
	 */
	public static final int[] audioPaths = { R.raw.one, R.raw.two,
			R.raw.three, R.raw.four, R.raw.five, R.raw.six };

	/**
	 * The length of this array sets the gallery item count through getPreviewSize. Every other table
	 * needs at least this many entries, or a gallery position will fall outside it.
	 */
	public static final int[] previewArr = { R.drawable.previewone,
			R.drawable.previewtwo, R.drawable.previewthree,
			R.drawable.previewfour, R.drawable.previewfive,
			R.drawable.previewsix };

	/**
	 * One row of frame drawables per illusion, in playback order. Rows differ in length: 45, 61,
	 * 61, 30, 20 and 60 frames for positions 0 to 5, so code that walks a row must use that row's
	 * own length.
	 */
	public static final int[][] animArr = {
			 {R.drawable.one00,R.drawable.one01,R.drawable.one02,R.drawable.one03,R.drawable.one04,R.drawable.one05,
				R.drawable.one06,R.drawable.one07,R.drawable.one08,R.drawable.one09,R.drawable.one10,R.drawable.one11,
				R.drawable.one12,R.drawable.one13,R.drawable.one14,R.drawable.one15,R.drawable.one16,R.drawable.one17,
				R.drawable.one18,R.drawable.one19,R.drawable.one20,R.drawable.one21,R.drawable.one22,R.drawable.one23,
				R.drawable.one24,R.drawable.one25,R.drawable.one26,R.drawable.one27,R.drawable.one28,R.drawable.one29,
				R.drawable.one30,R.drawable.one31,R.drawable.one32,R.drawable.one33,R.drawable.one34,R.drawable.one35,
				R.drawable.one36,R.drawable.one37,R.drawable.one38,R.drawable.one39,R.drawable.one40,R.drawable.one41,
				R.drawable.one42,R.drawable.one43,R.drawable.one44
				} ,
				 {R.drawable.two00, R.drawable.two01, R.drawable.two02, R.drawable.two03, R.drawable.two04,
									R.drawable.two05, R.drawable.two06, R.drawable.two07, R.drawable.two08, R.drawable.two09,
									R.drawable.two10, R.drawable.two11, R.drawable.two12, R.drawable.two13, R.drawable.two14,
									R.drawable.two15, R.drawable.two16, R.drawable.two17, R.drawable.two18, R.drawable.two19,
									R.drawable.two20, R.drawable.two21, R.drawable.two22, R.drawable.two23, R.drawable.two24,
									R.drawable.two25, R.drawable.two26, R.drawable.two27, R.drawable.two28, R.drawable.two29,
									R.drawable.two30, R.drawable.two31, R.drawable.two32, R.drawable.two33, R.drawable.two34,
									R.drawable.two35, R.drawable.two36, R.drawable.two37, R.drawable.two38, R.drawable.two39,
									R.drawable.two40, R.drawable.two41, R.drawable.two42, R.drawable.two43, R.drawable.two44,
									R.drawable.two45, R.drawable.two46, R.drawable.two47, R.drawable.two48, R.drawable.two49,
									R.drawable.two50, R.drawable.two51, R.drawable.two52, R.drawable.two53, R.drawable.two54,
									R.drawable.two55, R.drawable.two56, R.drawable.two57, R.drawable.two58, R.drawable.two59
					,              R.drawable.two60},
		        {R.drawable.three00, R.drawable.three01, R.drawable.three02, R.drawable.three03, R.drawable.three04,
		            R.drawable.three05, R.drawable.three06, R.drawable.three07, R.drawable.three08, R.drawable.three09,
		            R.drawable.three10, R.drawable.three11, R.drawable.three12, R.drawable.three13, R.drawable.three14,
		            R.drawable.three15, R.drawable.three16, R.drawable.three17, R.drawable.three18, R.drawable.three19,
		            R.drawable.three20, R.drawable.three21, R.drawable.three22, R.drawable.three23, R.drawable.three24,
		            R.drawable.three25, R.drawable.three26, R.drawable.three27, R.drawable.three28, R.drawable.three29,
		            R.drawable.three30, R.drawable.three31, R.drawable.three32, R.drawable.three33, R.drawable.three34,
		            R.drawable.three35, R.drawable.three36, R.drawable.three37, R.drawable.three38, R.drawable.three39,
		            R.drawable.three40, R.drawable.three41, R.drawable.three42, R.drawable.three43, R.drawable.three44,
		            R.drawable.three45, R.drawable.three46, R.drawable.three47, R.drawable.three48, R.drawable.three49,
		            R.drawable.three50, R.drawable.three51, R.drawable.three52, R.drawable.three53, R.drawable.three54,
		            R.drawable.three55, R.drawable.three56, R.drawable.three57, R.drawable.three58, R.drawable.three59
		            ,              R.drawable.three60},
				{R.drawable.four00, R.drawable.four01, R.drawable.four02, R.drawable.four03, R.drawable.four04,
				 R.drawable.four05, R.drawable.four06, R.drawable.four07, R.drawable.four08, R.drawable.four09,
				 R.drawable.four10, R.drawable.four11, R.drawable.four12, R.drawable.four13, R.drawable.four14,
				 R.drawable.four15, R.drawable.four16, R.drawable.four17, R.drawable.four18, R.drawable.four19,
				 R.drawable.four20, R.drawable.four21, R.drawable.four22, R.drawable.four23, R.drawable.four24,
				 R.drawable.four25, R.drawable.four26, R.drawable.four27, R.drawable.four28, R.drawable.four29

	    },
	    {R.drawable.five00, R.drawable.five01, R.drawable.five02, R.drawable.five03, R.drawable.five04,
				R.drawable.five05, R.drawable.five06, R.drawable.five07, R.drawable.five08, R.drawable.five09,
				R.drawable.five10, R.drawable.five11, R.drawable.five12, R.drawable.five13, R.drawable.five14,
				R.drawable.five15, R.drawable.five16, R.drawable.five17, R.drawable.five18, R.drawable.five19

		    },
		    {R.drawable.six00, R.drawable.six01, R.drawable.six02, R.drawable.six03, R.drawable.six04,
				R.drawable.six05, R.drawable.six06, R.drawable.six07, R.drawable.six08, R.drawable.six09,
				R.drawable.six10, R.drawable.six11, R.drawable.six12, R.drawable.six13, R.drawable.six14,
				R.drawable.six15, R.drawable.six16, R.drawable.six17, R.drawable.six18, R.drawable.six19,
				R.drawable.six20, R.drawable.six21, R.drawable.six22, R.drawable.six23, R.drawable.six24,
				R.drawable.six25, R.drawable.six26, R.drawable.six27, R.drawable.six28, R.drawable.six29,
				R.drawable.six30, R.drawable.six31, R.drawable.six32, R.drawable.six33, R.drawable.six34,
				R.drawable.six35, R.drawable.six36, R.drawable.six37, R.drawable.six38, R.drawable.six39,
				R.drawable.six40, R.drawable.six41, R.drawable.six42, R.drawable.six43, R.drawable.six44,
				R.drawable.six45, R.drawable.six46, R.drawable.six47, R.drawable.six48, R.drawable.six49,
				R.drawable.six50, R.drawable.six51, R.drawable.six52, R.drawable.six53, R.drawable.six54,
				R.drawable.six55, R.drawable.six56, R.drawable.six57, R.drawable.six58, R.drawable.six59

		    }

	};

	/**
	 * Animation resources, one per position, in the same order as the other tables.
	 */
	public static final int[] animIds = { R.anim.one, R.anim.two, R.anim.three,
			R.anim.four, R.anim.five, R.anim.six
	};

	/**
	 * Gives the gallery adapter its count; with the current table it returns 6.
	 */
	public static final int getPreviewSize() {
		return previewArr.length;
	}

	/**
	 * 
	 * @param pos
	 * @return Return int [] array with id's of image belong by {@link pos},
	 *         apply the final animation else null
	 */
	public static int[] getAnimArr(int pos) {
		// Returns the shared row itself, not a copy, so callers must not write into it. Example:
		// pos 4 gives the 20-frame row, while pos 6 or -1 gives null.
		return (pos >= 0 && pos < animArr.length) ? animArr[pos] : null;
	}
	/**
	 * 
	 * @param pos
	 * @return Return id of animation belong by {@link pos}, else return
	 *         {@link ERROR_CODE}
	 */
	public final static int getAnimation(int pos) {
		// Example: pos 0 gives R.anim.one, and pos -200, the default extra in Fullscreen, gives
		// ERROR_CODE.
		return (pos >= 0 && pos < animIds.length) ? animIds[pos] : ERROR_CODE;
	}

	/**
	 * 
	 * @param pos
	 * @return return id of preview belong by {@link pos}, else return -1
	 */
	public final static int getPreviewDrawable(int pos) {
		// Called by the gallery adapter for each visible item; any position outside previewArr
		// gives -1.
		return (pos >= 0 && pos < previewArr.length) ? previewArr[pos] : -1;
	}

	/**
	 * 
	 * @param pos
	 * @return return path for music belong by {@link pos}, else return -1
	 */
	public final static int getAudioPath(int pos) {
		// Resolves the raw sound resource for a position; for example, pos 2 gives R.raw.three and
		// pos 6 gives -1.
		return (pos >= 0 && pos < audioPaths.length) ? audioPaths[pos] : -1;
	}
}
