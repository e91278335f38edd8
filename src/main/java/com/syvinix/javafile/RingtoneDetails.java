package com.syvinix.javafile;

/**
 * One track of the list: its title, its ringtone id (the raw resource that is saved) and its image.
 */
public class RingtoneDetails {

	String title;
	int ringtoneid;
	int imageView;

	public RingtoneDetails(String title, int ringtoneid, int imageView) {
		this.title = title;
		this.ringtoneid = ringtoneid;
		this.imageView = imageView;
	}

	public String getTitle() {
		return title;
	}

	public int getRingtoneid() {
		return ringtoneid;
	}

	public int getImageView() {
		return imageView;
	}

}
