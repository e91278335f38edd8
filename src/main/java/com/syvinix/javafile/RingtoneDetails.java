package com.syvinix.javafile;

/**
 * One track of the list: its title, its ringtone id (the raw resource that is saved) and its image.
 */
public class RingtoneDetails {

	String title;
	int ringtoneid;
	int image;

	public RingtoneDetails(String title, int ringtoneid, int image) {
		this.title = title;
		this.ringtoneid = ringtoneid;
		this.image = image;
	}

	public String getTitle() {
		return title;
	}

	public int getRingtoneid() {
		return ringtoneid;
	}

	public int getImage() {
		return image;
	}

}
