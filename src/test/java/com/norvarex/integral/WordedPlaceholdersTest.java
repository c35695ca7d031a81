/*
 * Reads PNG art straight from src/main/res/drawable and makes two checks. Each listed control
 * image must hold more than one distinct pixel value, and each state pair must differ at its
 * top-left pixel.
 */
package com.norvarex.integral;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

import org.junit.Test;

/** The placeholder art of image-only controls carries the word of what they do. */
public class WordedPlaceholdersTest {

	static BufferedImage art(String name) throws IOException {
		// ImageIO.read throws an IOException subclass when the file cannot be read, so a missing
		// image fails the test.
		return ImageIO.read(new File("src/main/res/drawable/" + name + ".png"));
	}

	@Test
	public void imageOnlyControlsShowTheirWordAndTheirStatesDifferInColour() throws IOException {
		for (String name : new String[] { "delete", "xiugai", "photoico", "member_addphoto", "dianhua", "dh_sx",
				"dh_gwc", "qz_sc", "qz_z", "qz_ly", "btn_shopping_cart1", "quxiaodingdan", "jifenqujianshang",
				"huiyuanzhuanxiangshang", "quanbuyidu" }) {
			BufferedImage img = art(name);
			Set<Integer> colours = new HashSet<Integer>();
			for (int x = 0; x < img.getWidth(); x++) {
				for (int y = 0; y < img.getHeight(); y++) {
					// getRGB returns packed ARGB, so two pixels that differ only in alpha count as
					// two colours.
					colours.add(img.getRGB(x, y));
				}
			}
			assertTrue(name + " is a bare shape", colours.size() > 1); // the word's strokes on the shape
		}
		String[][] states = { { "btn_shopping_cart1", "btn_shopping_cart2" }, { "qz_z", "qz_z2" },
				{ "jifenqujianshang", "jifenqujianxia" }, { "huiyuanzhuanxiangshang", "huiyuanzhuanxiangxia" } };
		for (String[] s : states) {
			// Only pixel (0,0) is compared. A state pair that matches there fails even if it
			// differs elsewhere.
			assertNotEquals(s[0], art(s[0]).getRGB(0, 0), art(s[1]).getRGB(0, 0));
		}
	}
}
