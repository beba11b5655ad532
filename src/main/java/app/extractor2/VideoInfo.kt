package app.extractor2

/**
 * The media endpoint's answer: a JSON array with one source per format and quality.
 */
class VideoInfo : ArrayList<VideoSource>()
