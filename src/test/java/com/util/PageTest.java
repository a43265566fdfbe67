/*
 * Drives the Utilities page actions against one Chrome session and a local test page whose "log"
 * element records each handled event as text ending in a semicolon. The browser starts once per
 * class and the page is reloaded before every test, so each test reads a log holding only its own
 * events. The helpers find elements by id, read that log and run JavaScript.
 */
package com.util;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertNotEquals;
import static org.testng.Assert.assertNotNull;
import static org.testng.Assert.assertThrows;
import static org.testng.Assert.assertTrue;

import java.io.File;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import javax.imageio.ImageIO;

import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.Select;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

import com.aventstack.extentreports.ExtentTest;

public class PageTest {

	GenericMethods gm = new GenericMethods();
	GenericMethods.Utilities page = gm.new Utilities();
	ExtentTest test;
	WebDriver driver;

	@BeforeClass
	public void startBrowser() throws Exception {
		GenericMethods.Reports reports = gm.new Reports();
		test = reports.createTest(null, reports.GetExtent("QA"), "Page", "Page actions", GenericMethods.AutoConstant.uiCategory);
		driver = gm.new GenericBrowserUtils().startBrowser(test, "chrome");
	}

	@BeforeMethod
	public void openPage() throws Exception {
		// Reloading also resets the scroll position, the frame focus and any field contents left
		// by the previous test.
		page.navigateToURL(test, new File("src/test/resources/page.html").toURI().toString());
	}

	/**
	 * alwaysRun closes the browser even when an earlier configuration method fails.
	 */
	@AfterClass(alwaysRun = true)
	public void quit() {
		driver.quit();
	}

	WebElement element(String id) {
		return driver.findElement(By.id(id));
	}

	String log() {
		return element("log").getText();
	}

	Object script(String script, Object... args) {
		return ((JavascriptExecutor) driver).executeScript(script, args);
	}

	@Test
	public void dropDowns() throws Exception {
		page.selectFromDropDownByVisibleText(element("pick"), "Two");
		assertEquals(log(), "picked Two;");
		page.deselectAllFromDropDown(element("many"));
		assertTrue(new Select(element("many")).getAllSelectedOptions().isEmpty());
	}

	@Test
	public void typingAndKeys() throws Exception {
		WebElement field = element("field");
		page.insertDataIntoField(field, "typed");
		page.performSearchActions(field, element("search"), "+more");
		page.clearAndSendKeysWithjavascriptExecutor(field, "js");
		page.pressEnterAndTab(field);
		page.ClearAndsendKeysAndEnter(field, "chord");
		page.sendKeysAndEnterWithWait(field, "!");
		page.filterActions(element("filter"), field, "?");
		page.sendCurrentDateToField(field, "dd/MM/yyyy");
		String today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
		// Each call adds its events to the log in call order. The field value grows with each
		// typed text, and the last entry ends with today's date, formatted with the pattern passed
		// to sendCurrentDateToField.
		assertEquals(log(), "search typed+more;Enter js;Tab js;Enter chord;Enter chord!;Enter chord!;filter;Enter chord!?;Enter chord!?" + today + ";");
	}

	@Test
	public void mouse() throws Exception {
		page.performMouseHoverAction(element("hover"));
		assertEquals(log(), "hovered;");
		page.doubleClickOn(element("double"));
		page.expandAndClickAllTabs(element("menu"));
		page.performDragDrop(element("source"), element("target"));
		// The log still holds the hover entry from above because the page is only reloaded between
		// tests.
		assertEquals(log(), "hovered;double-clicked;clicked;context menu;dropped source;");
	}

	@Test
	public void scrolling() {
		page.performScrolling(0, 500);
		// executeScript returns whole JavaScript numbers as Long, so the rounded scroll offset is
		// compared with 500L.
		assertEquals(script("return Math.round(window.scrollY)"), 500L);
		page.scrollingTillWebElement(element("end"));
		// A top of 0 means the scroll left the element at the top edge of the viewport.
		assertEquals(script("return Math.round(arguments[0].getBoundingClientRect().top)", element("end")), 0L);
	}

	@Test
	public void framesAlertsAndTabs() {
		page.switchToFrame(0);
		assertEquals(element("inner").getText(), "inside");
		page.switchBackToDefaultContent();
		element("confirm").click();
		page.acceptAlertPopup();
		element("confirm").click();
		page.dismissAlertPopup();
		// Each click opens a confirm dialog; the log shows one dialog accepted and the other
		// dismissed.
		assertEquals(log(), "accepted;dismissed;");
		String first = driver.getWindowHandle();
		element("tab").click();
		page.switchToTabs();
		assertNotEquals(driver.getWindowHandle(), first);
		assertTrue(driver.getCurrentUrl().endsWith("page.html?tab"));
		// Closing the new tab and returning to the first handle leaves the driver on the window
		// the later tests use.
		driver.close();
		driver.switchTo().window(first);
	}

	@Test
	public void fieldChecks() throws Exception {
		assertTrue(page.isFieldEditable(element("number")));
		assertFalse(page.isFieldEditable(element("readonly")));
		assertFalse(page.isFieldEditable(element("disabled")));
		assertEquals(page.convertStringToDouble(element("number")), 12.5);
		WebElement removed = element("number");
		assertTrue(page.elementPresent(removed));
		script("arguments[0].remove()", removed);
		// The element reference is kept after the element is removed from the page, so
		// elementPresent must report false for it instead of throwing.
		assertFalse(page.elementPresent(removed));
		assertThrows(AssertionError.class, () -> page.compareStrings("actual", "expected"));
	}

	@Test
	public void screenshotsWritePngs() throws Exception {
		String copied = page.generateScreenShot("page", page.timestamp());
		String pasted = page.generateAshot("ashot", page.timestamp());
		assertTrue(copied.startsWith(GenericMethods.AutoConstant.screenShotPath));
		// ImageIO.read returns null when a file is not a readable image, so these checks prove
		// that both paths hold real images.
		assertNotNull(ImageIO.read(new File(copied)));
		assertNotNull(ImageIO.read(new File(pasted)));
	}
}
