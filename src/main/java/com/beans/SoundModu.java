/*
 * Groups sound entries, recommended tag entries and a recommendation URL; all start non-null and
 * empty.
 */
package com.beans;

import java.util.ArrayList;
import java.util.List;

public class SoundModu {
	public List<SoundBase> soundList = new ArrayList<SoundBase>();
	public List<TagRecSound> reTagList = new ArrayList<TagRecSound>();
	public String recommendURL = "";
	
	public SoundModu() {
		
	}
}
